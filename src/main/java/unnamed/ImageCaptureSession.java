/*
 * Holds a configuration store plus a state code, and fills the store with image-capture target
 * defaults at construction. getConfig hands out the store itself, while createPolicy and
 * createSession wrap ConfigAccess.copyOf of it. copyFrom merges a snapshot's options into the
 * store.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;

public final class ImageCaptureSession implements ConfigOwner, ImageCaptureOwner {
    public int state;
    public final ConfigStore config;


    /**
     * Keeps the caller's store and writes the defaults into it, so the caller sees the added keys;
     * state becomes 2.
     */
    public ImageCaptureSession(ConfigStore optionsBundle) {
        this.state = 2;
        this.config = optionsBundle;
        applyImageCaptureDefaults(optionsBundle);
    }

    public ImageCaptureSession(final int state) {
        this.state = state;
        // States other than 1 and 2, including 0, get a store from ConfigStore.create with nothing
        // added here.
        switch (state) {
            default: {
                this.config = ConfigStore.create();
                return;
            }
            case 1: {
                final ConfigStore create = ConfigStore.create();
                this.config = create;
                final Class cls = (Class) create.get(ConfigKeys.TARGET_CLASS_OPTION, null);
                // Case 1 sets only the target class and name, not the capture type; a preset
                // target class other than ImageCaptureTarget throws IllegalArgumentException.
                if (cls == null || cls.equals(ImageCaptureTarget.class)) {
                    create.put(ConfigKeys.TARGET_CLASS_OPTION, ImageCaptureTarget.class);
                    if (create.get(ConfigKeys.TARGET_NAME_OPTION, null) == null) {
                        // A preset name is kept; otherwise the name is the canonical class name, a
                        // dash and a random UUID.
                        create.put(ConfigKeys.TARGET_NAME_OPTION, ImageCaptureTarget.class.getCanonicalName() + "-" + UUID.randomUUID());
                    }
                    return;
                }
                throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
            }
            case 2: {
                this.config = ConfigStore.create();
                applyImageCaptureDefaults(this.config);
                return;
            }
        }
    }

    // Marks the configuration as image capture with a default target class and a unique target name
    private void applyImageCaptureDefaults(ConfigStore optionsBundle) {
        Class cls = (Class) optionsBundle.get(ConfigKeys.TARGET_CLASS_OPTION, null);
        // Accepts an absent target class or ImageCaptureTargetDefault; any other class throws
        // before anything is written to the store.
        if (cls == null || cls.equals(ImageCaptureTargetDefault.class)) {
            optionsBundle.put(RequestPolicy.CAPTURE_TYPE, CaptureMode.IMAGE_CAPTURE);
            optionsBundle.put(ConfigKeys.TARGET_CLASS_OPTION, ImageCaptureTargetDefault.class);
            if (optionsBundle.get(ConfigKeys.TARGET_NAME_OPTION, null) == null) {
                optionsBundle.put(ConfigKeys.TARGET_NAME_OPTION, ImageCaptureTargetDefault.class.getCanonicalName() + "-" + UUID.randomUUID());
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
    }

    @Override
    public ConfigStore getConfig() {
        // State 0 ends in NullPointerException from throw null; every other state returns the
        // store.
        switch (this.state) {
            default: {
                return this.config;
            }
            case 0: {
                throw null;
            }
        }
    }

    @Override
    public RequestPolicy createPolicy() {
        return new ImagePolicy(ConfigAccess.copyOf(this.config));
    }

    public ImageSession createSession() {
        return new ImageSession(ConfigAccess.copyOf(this.config), 13);
    }

    public void copyFrom(OptionsSnapshot optionsSnapshot) {
        // Each option is written with the OptionValue and the value read for it from the snapshot.
        for (TypedKey option : (Set<TypedKey>) optionsSnapshot.listOptions()) {
            final OptionValue optionValue = optionsSnapshot.at(option);
            final Object feature = optionsSnapshot.getValue(option);
            this.config.insertOption(option, optionValue, feature);
        }
    }
}
