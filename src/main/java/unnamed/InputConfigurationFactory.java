/*
 * Builds a camera2 InputConfiguration from a list of input descriptions. A single entry becomes a
 * plain width, height and format configuration. Several entries become per-entry configurations
 * tagged with the given name, combined with the format of the last entry.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class InputConfigurationFactory {
    public static final InputConfiguration createInputConfiguration(String name, List<InputConfigData> dataList) {
        InputConfiguration configuration;
        dataList.getClass();
        name.getClass();

        // An empty list is reported through ExceptionThrower.throwIllegalStateMessage instead of
        // producing a configuration.
        if(!dataList.isEmpty()) {
            if(dataList.size() == 1) {
                // With a single entry, the last entry is also the only one.
                InputConfigData data = (InputConfigData) CollectionUtils.last(dataList);
                configuration = new InputConfiguration(data.width, data.height, data.format);
            } else {
                ArrayList configs = new ArrayList<>(CollectionSizes.sizeOrDefault(dataList, 10));

                for (InputConfigData data : dataList) {
                    InputConfigurationBuilder.prepare();
                    configs.add(InputConfigurationBuilder.create(data.width, data.height, name));
                }

                configuration = InputConfigurationBuilder.build(((InputConfigData) CollectionUtils.last(dataList)).format, configs);
            }

            return configuration;
        } else {
            ExceptionThrower.throwIllegalStateMessage("Call to create InputConfiguration but list of InputConfigData is empty.");
        }

        return null;
    }
}
