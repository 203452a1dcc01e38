/*
 * Immutable record of ten camera feature settings with value equality, hashing and a text form.
 * copyWith$default builds a new instance that takes every field from an existing one, with two
 * exceptions. requiresFeatureComboQuery always comes from the argument. targetFpsRange comes from
 * the argument unless the mask keeps the old one.
 */
package unnamed;

import android.util.Range;

public final class FeatureSettings {
    public final int cameraMode;
    public final boolean hasVideoCapture;
    public final boolean isHighSpeedOn;
    public final boolean isFeatureComboInvocation;
    public final boolean isStrictFpsRequired;
	
    public final boolean isUltraHdrOn;
    public final boolean requiresFeatureComboQuery;
    public final int requiredMaxBitDepth;
    public final Range targetFpsRange;
    public final VideoStabilization videoStabilization;
	
    public FeatureSettings(int cameraMode, int requiredMaxBitDepth, boolean hasVideoCapture, VideoStabilization videoStabilization, boolean isUltraHdrOn, boolean isHighSpeedOn, boolean isFeatureComboInvocation, boolean requiresFeatureComboQuery, Range targetFpsRange, boolean isStrictFpsRequired) {
        // getClass() on each object argument throws NullPointerException for null, so both must be
        // non-null. hashCode relies on this for targetFpsRange and videoStabilization.
        videoStabilization.getClass();
        targetFpsRange.getClass();
        
        this.cameraMode = cameraMode;
        this.requiredMaxBitDepth = requiredMaxBitDepth;
        this.hasVideoCapture = hasVideoCapture;
        this.videoStabilization = videoStabilization;
        this.isUltraHdrOn = isUltraHdrOn;
        this.isHighSpeedOn = isHighSpeedOn;
        this.isFeatureComboInvocation = isFeatureComboInvocation;
        this.requiresFeatureComboQuery = requiresFeatureComboQuery;
        this.targetFpsRange = targetFpsRange;
        this.isStrictFpsRequired = isStrictFpsRequired;
    }
	
	public static FeatureSettings copyWith$default(FeatureSettings a, boolean requiresFeatureComboQuery, Range targetFpsRange, int mask) {
		
        // Bit 256 is 1 << 8, the slot of targetFpsRange as the ninth constructor parameter; when
        // it is set, the passed range is ignored. For example, mask 256 with
        // requiresFeatureComboQuery true copies a with only that flag changed. No other mask bit
        // is tested.
        if ((mask & 256) != 0) {
            targetFpsRange = a.targetFpsRange;
        }
		
		int cameraMode = a.cameraMode;
		int requiredMaxBitDepth = a.requiredMaxBitDepth;
		boolean hasVideoCapture = a.hasVideoCapture;
		VideoStabilization videoStabilization = a.videoStabilization;
		boolean isUltraHdrOn = a.isUltraHdrOn;
		boolean isHighSpeedOn = a.isHighSpeedOn;
		boolean isFeatureComboInvocation = a.isFeatureComboInvocation;
        
        // Only requiresFeatureComboQuery and targetFpsRange can differ from a.
        return new FeatureSettings(cameraMode, requiredMaxBitDepth, hasVideoCapture, videoStabilization, isUltraHdrOn, isHighSpeedOn, isFeatureComboInvocation, requiresFeatureComboQuery, targetFpsRange, a.isStrictFpsRequired);
	}
	
    @Override
	public final boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof FeatureSettings)) return false;
        
        // Each mismatch breaks out of the labelled block to return false; reaching its end means
        // all ten fields match.
        object:
        {
			FeatureSettings settings;
            settings = (FeatureSettings) object;
            if(this.cameraMode != settings.cameraMode) break object;
			if(this.requiredMaxBitDepth != settings.requiredMaxBitDepth) break object;
            if(this.hasVideoCapture != settings.hasVideoCapture) break object;
			
			// videoStabilization is compared by reference, so two distinct objects that are
			// otherwise alike count as different.
			if(this.videoStabilization != settings.videoStabilization) break object;
			
			if(this.isUltraHdrOn != settings.isUltraHdrOn) break object;
			
            if(this.isHighSpeedOn != settings.isHighSpeedOn) break object;
			
            if(this.isFeatureComboInvocation != settings.isFeatureComboInvocation) break object;
			
            if(this.requiresFeatureComboQuery != settings.requiresFeatureComboQuery) break object;
			// The frame-rate range is the only field compared through j22.a rather than with == or
			// !=.
			if(!j22.a(this.targetFpsRange, settings.targetFpsRange)) break object;
			
			if(this.isStrictFpsRequired != settings.isStrictFpsRequired) break object;
            return true;
		}
        return false;
    }
	
    @Override
	public final int hashCode() {
        // Folds the fields in equals order, multiplying by 31 at each step, and adds the last
        // flag's hash without a final multiply.
        int result = Integer.hashCode(this.cameraMode) * 31;
		result = CodeUtils.hashInt(this.requiredMaxBitDepth, result, 31);
		result = CodeUtils.hashBoolean(result, 31, this.hasVideoCapture);
		result = (result + this.videoStabilization.hashCode()) * 31;
        int partial = CodeUtils.hashBoolean(result, 31, this.isUltraHdrOn);
		result = CodeUtils.hashBoolean(partial, 31, this.isHighSpeedOn);
		result = CodeUtils.hashBoolean(result, 31, this.isFeatureComboInvocation);
        result = CodeUtils.hashBoolean(result, 31, this.requiresFeatureComboQuery);
		result = (result + this.targetFpsRange.hashCode()) * 31;
		return result + Boolean.hashCode(this.isStrictFpsRequired);
	}
	
    @Override
	public final String toString() {
		// Lists all ten fields in constructor order, for example FeatureSettings(cameraMode=0,
		// requiredMaxBitDepth=8, ...).
		return "FeatureSettings(cameraMode=" + this.cameraMode + ", requiredMaxBitDepth=" + this.requiredMaxBitDepth +
                ", hasVideoCapture=" + this.hasVideoCapture + ", videoStabilization=" + this.videoStabilization +
                ", isUltraHdrOn=" + this.isUltraHdrOn + ", isHighSpeedOn=" + this.isHighSpeedOn +
                ", isFeatureComboInvocation=" + this.isFeatureComboInvocation + ", requiresFeatureComboQuery=" + this.requiresFeatureComboQuery + ", targetFpsRange=" + this.targetFpsRange +
                ", isStrictFpsRequired=" + this.isStrictFpsRequired + ')';
	}
}
