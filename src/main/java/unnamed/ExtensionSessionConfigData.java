/*
 * Immutable value holder for the settings of a session whose type is fixed at 2, which appears
 * only as a constant in hashCode and toString. equals compares the output list, the parameters,
 * the template id and the extension mode by value. It compares the executor and both callbacks by
 * identity, and passes the postview configurations to EqualityUtils.areEqual.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class ExtensionSessionConfigData {
    /**
     * Every field except postviewOutputConfiguration is dereferenced in equals or hashCode, so
     * those fields must not be null.
     */
    public final ArrayList outputConfigurations;
    public final SessionExecutor executor;
    public final SessionStateCallback stateCallback;
    public final int sessionTemplateId;
    public final Map sessionParameters;
    public final Integer extensionMode;
    public final ExtensionCallback extensionStateCallback;
    public final OutputConfigWrapper postviewOutputConfiguration;

    public ExtensionSessionConfigData(ArrayList outputConfigurations, SessionExecutor executor, SessionStateCallback stateCallback, int sessionTemplateId, Map sessionParameters, Integer extensionMode, ExtensionCallback extensionStateCallback, OutputConfigWrapper postviewOutputConfiguration) {
        this.outputConfigurations = outputConfigurations;
        this.executor = executor;
        this.stateCallback = stateCallback;
        this.sessionTemplateId = sessionTemplateId;
        this.sessionParameters = sessionParameters;
        this.extensionMode = extensionMode;
        this.extensionStateCallback = extensionStateCallback;
        this.postviewOutputConfiguration = postviewOutputConfiguration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtensionSessionConfigData)) {
            return false;
        }
        ExtensionSessionConfigData other = (ExtensionSessionConfigData) obj;
        if (!this.outputConfigurations.equals(other.outputConfigurations)) {
            return false;
        }
        // The executor and the state callback match only when they are the same object, whatever
        // their own equals would return.
        if (this.executor != other.executor) {
            return false;
        }
        if (this.stateCallback != other.stateCallback) {
            return false;
        }
        if (this.sessionTemplateId != other.sessionTemplateId || !this.sessionParameters.equals(other.sessionParameters)) {
            return false;
        }
        if (!this.extensionMode.equals(other.extensionMode)) {
            return false;
        }
        // The extension callback must also be the identical object before the postview
        // configurations are compared.
        return this.extensionStateCallback == other.extensionStateCallback ? EqualityUtils.areEqual(this.postviewOutputConfiguration, other.postviewOutputConfiguration) : false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(2) is 2, so the running hash starts at 62. Each later field is added to
        // the running value, and the sum is multiplied by 31, so int overflow simply wraps.
        int hc = Integer.hashCode(2) * 31;
        int hc2 = (this.outputConfigurations.hashCode() + hc) * 31;
        int hc3 = (this.executor.hashCode() + hc2) * 31;
        int hc4 = (this.stateCallback.hashCode() + hc3) * 31;
        // The template id is folded in through CodeUtils.hashInt together with the running hash
        // and 31, instead of the inline add-and-multiply.
        int hc5 = CodeUtils.hashInt(this.sessionTemplateId, hc4, 31);
        int hc6 = (this.sessionParameters.hashCode() + hc5) * 31;
        int hc7 = (this.extensionMode.hashCode() + hc6) * 31;
        int hc8 = (this.extensionStateCallback.hashCode() + hc7) * 31;
        OutputConfigWrapper outputConfiguration = this.postviewOutputConfiguration;
        // A null postview configuration contributes 0 to the last step.
        return hc8 + (outputConfiguration == null ? 0 : outputConfiguration.hashCode());
    }

    @Override
    public final String toString() {
        // sessionType=2 is printed as a literal because no field holds it.
        return "ExtensionSessionConfigData(sessionType=2, outputConfigurations=" + this.outputConfigurations + ", executor=" + this.executor + ", stateCallback=" + this.stateCallback + ", sessionTemplateId=" + this.sessionTemplateId + ", sessionParameters=" + this.sessionParameters + ", extensionMode=" + this.extensionMode + ", extensionStateCallback=" + this.extensionStateCallback + ", postviewOutputConfiguration=" + this.postviewOutputConfiguration + ")";
    }
}
