/*
 * Assembles a camera session configuration from a RequestPolicy's options and a target Size.
 * createFromOptions layers the settings in order: the policy's default Event supplies the base
 * template type, callbacks and implementation options. A preview quirk, an explicit template type,
 * state and capture callbacks, primary and secondary modes, string and long options, and finally
 * every remaining policy option are added on top. addSurface and addCameraConfig can extend the
 * same builder afterwards. build then copies the accumulated lists into an Event.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Rational;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.PreviewPixelHDRnetQuirk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Camera2ConfigBuilder extends SessionBuilder {
   public static Camera2ConfigBuilder createFromOptions(RequestPolicy policy, Size size) {
      // Without an unpacker the policy cannot be turned into a session. The failure goes through
      // Checks.failWithPrefix, naming the policy by its TARGET_NAME option or else by its
      // toString, and null is returned if that call returns.
      if (policy.retrieveOption(RequestPolicy.OPTION_UNPACKER, null) == null) {
         String description = policy.toString();
         Checks.failWithPrefix((String)policy.retrieveOption(ConfigKeys.TARGET_NAME, description), "Implementation is missing option unpacker for ");
         return null;
      } else {
         Camera2ConfigBuilder camera2ConfigBuilder = new Camera2ConfigBuilder();
         size.getClass();
         Event camera2OptionsUnpacker = (Event)policy.retrieveOption(RequestPolicy.DEFAULT_CONFIG, null);
         ConfigAccess lastConfigAccess = ConfigAccess.EMPTY;
         lastConfigAccess.getClass();
         // This is the base template type when the policy has no default config; it is overwritten
         // below by the default config's value and then by an explicit TEMPLATE_TYPE option.
         int templateType = Event.createDefault().captureConfig.templateType;
         List sessionCallbacks = camera2ConfigBuilder.sessionStateCallbacks;
         List deviceCallbacks = camera2ConfigBuilder.deviceStateCallbacks;
         CaptureSettingsBuilder template = camera2ConfigBuilder.captureConfigBuilder;
         // Callbacks from the default config are merged with a contains check, so each callback
         // instance appears at most once per list.
         if (camera2OptionsUnpacker != null) {
            CaptureSettings captureSettings = camera2OptionsUnpacker.captureConfig;
            templateType = captureSettings.templateType;
            Iterator deviceIterator = camera2OptionsUnpacker.deviceStateCallbacks.iterator();

            while(deviceIterator.hasNext()) {
               CameraDevice.StateCallback deviceStateCallback = (CameraDevice.StateCallback)deviceIterator.next();
               if (!deviceCallbacks.contains(deviceStateCallback)) {
                  deviceCallbacks.add(deviceStateCallback);
               }
            }

            Iterator sessionIterator = camera2OptionsUnpacker.sessionStateCallbacks.iterator();

            while(sessionIterator.hasNext()) {
               CameraCaptureSession.StateCallback sessionStateCallback = (CameraCaptureSession.StateCallback)sessionIterator.next();
               if (!sessionCallbacks.contains(sessionStateCallback)) {
                  sessionCallbacks.add(sessionStateCallback);
               }
            }

            template.addCaptureCallbacks(captureSettings.captureCallbacks);
            lastConfigAccess = captureSettings.implementationOptions;
         }

         // Replaces any earlier options with a mutable copy of the default config's options, or of
         // ConfigAccess.EMPTY. The later casts of template.options to MutableOptions rely on this
         // assignment coming first.
         template.options = MutableOptions.copyOf(lastConfigAccess);
         if (policy instanceof PreviewOptions && QuirkRegistry.instance().find(PreviewPixelHDRnetQuirk.class) != null) {
            Rational targetRatio = AspectRatios.TARGET_RATIO;
            int width = size.getWidth();
            int height = size.getHeight();
            // Rational reduces its terms, so a 1920x1080 size compares as 16/9. The tonemap option
            // is added only when that reduced ratio differs from AspectRatios.TARGET_RATIO.
            if (!Intrinsics.areEqual(targetRatio, new Rational(width, height))) {
               MutableOptions toneOptions = MutableOptions.create();
               CaptureRequest.Key<Integer> iKey = CaptureRequest.TONEMAP_MODE;
               iKey.getClass();
               toneOptions.insertOption(Camera2Keys.optionFor(iKey), Integer.valueOf(2));
               Object templateKey = Camera2Options.TEMPLATE_TYPE;
               ConfigAccess toneConfig = ConfigAccess.from(toneOptions);
               template.addImplementationOptions(new Camera2Options(toneConfig, 13));
            }
         }

         Object templateOption = Camera2Options.TEMPLATE_TYPE;
         // An explicit TEMPLATE_TYPE option on the policy wins; otherwise the value from the
         // default config, or from Event.createDefault(), is kept.
         templateType = ((Number)policy.retrieveOption(Camera2Options.TEMPLATE_TYPE, templateType)).intValue();
         template.templateType = templateType;
         CameraDevice.StateCallback deviceStateCallback = (CameraDevice.StateCallback)policy.retrieveOption(Camera2Options.DEVICE_STATE_CALLBACK, null);
         if (deviceStateCallback != null && !deviceCallbacks.contains(deviceStateCallback)) {
            deviceCallbacks.add(deviceStateCallback);
         }

         CameraCaptureSession.StateCallback sessionStateCallback = (CameraCaptureSession.StateCallback)policy.retrieveOption(Camera2Options.SESSION_STATE_CALLBACK, null);
         if (sessionStateCallback != null && !sessionCallbacks.contains(sessionStateCallback)) {
            sessionCallbacks.add(sessionStateCallback);
         }

         CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback)policy.retrieveOption(Camera2Options.CAPTURE_CALLBACK, null);
         if (captureCallback != null) {
            // The policy's capture callback is wrapped once, and the same adapter goes both to the
            // capture config builder and to the session-level captureCallbacks list.
            CaptureCallbackAdapter repeatingCaptureCallback = new CaptureCallbackAdapter(captureCallback);
            template.addCaptureCallback(repeatingCaptureCallback);
            List captureCallbacks = camera2ConfigBuilder.captureCallbacks;
            if (!captureCallbacks.contains(repeatingCaptureCallback)) {
               captureCallbacks.add(repeatingCaptureCallback);
            }
         }

         // A zero mode counts as unset and leaves the options untouched; any other value is stored
         // under PRIMARY_MODE. SECONDARY_MODE below follows the same rule.
         int primaryMode = policy.getPrimaryMode();
         if (primaryMode != 0 && primaryMode != 0) {
            MutableOptions primaryOptions = (MutableOptions)template.options;
            OptionKey primaryKey = RequestPolicy.PRIMARY_MODE;
            Integer primaryValue = Integer.valueOf(primaryMode);
            primaryOptions.insertOption(primaryKey, primaryValue);
         }

         int secondaryMode = policy.getSecondaryMode();
         if (secondaryMode != 0 && secondaryMode != 0) {
            MutableOptions secondaryOptions = (MutableOptions)template.options;
            OptionKey secondaryKey = RequestPolicy.SECONDARY_MODE;
            Integer secondaryValue = Integer.valueOf(secondaryMode);
            secondaryOptions.insertOption(secondaryKey, secondaryValue);
         }

         // Only string and long options actually present on the policy are copied, so absent keys
         // add nothing.
         MutableOptions extraOptions = MutableOptions.create();
         OptionKey stringKey = Camera2Options.STRING_OPTION;
         String stringValue = (String)policy.retrieveOption(stringKey, null);
         if (stringValue != null) {
            extraOptions.insertOption(stringKey, stringValue);
         }

         OptionKey longKey = Camera2Options.LONG_OPTION;
         Long longValue = (Long)policy.retrieveOption(longKey, null);
         if (longValue != null) {
            extraOptions.insertOption(longKey, longValue);
         }

         template.addImplementationOptions(extraOptions);
         // Gathers every option the policy exposes through findOptions into a fresh accumulator
         // and appends them after all the explicitly handled keys.
         OptionsAccumulator accumulator = new OptionsAccumulator(0);
         policy.findOptions(new OptionCollector(accumulator, policy, 0));
         ConfigAccess collected = ConfigAccess.from(accumulator.options);
         template.addImplementationOptions(new ConfigWrapper(collected, 13));
         return camera2ConfigBuilder;
      }
   }

   public final void addCameraConfig(OptionsSnapshot config) {
      this.captureConfigBuilder.addImplementationOptions(config);
   }

   /**
    * Adds an output with the given dynamic range and group id and registers the surface with the
    * capture config. The surface set ignores a repeated surface, while outputConfigs gains a new
    * entry on every call.
    */
   public final void addSurface(RollbackTask surface, DynamicRangeSpec dynamicRange, int groupId) {
      OutputEntryBuilder surfaceTemplate = OutputEntry.builder(surface);
      if (dynamicRange != null) {
         surfaceTemplate.dynamicRange = dynamicRange;
         surfaceTemplate.groupId = groupId;
         OutputEntry outputEntry = surfaceTemplate.build();
         this.outputConfigs.add(outputEntry);
         ((HashSet)this.captureConfigBuilder.surfaces).add(surface);
      } else {
         // A null dynamic range is reported through Checks.fail, and neither collection changes.
         Checks.fail("Null dynamicRange");
      }
   }

   /**
    * Each list is copied into a new ArrayList, so later calls on this builder do not alter the
    * lists of an Event already built.
    */
   public final Event build() {
      return new Event(new ArrayList(this.outputConfigs), new ArrayList(this.deviceStateCallbacks), new ArrayList(this.sessionStateCallbacks), new ArrayList(this.captureCallbacks), this.captureConfigBuilder.build(), this.listener, this.inputConfiguration, this.state, this.outputSurface);
   }
}
