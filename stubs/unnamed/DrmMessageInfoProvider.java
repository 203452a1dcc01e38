// Stand-in for protobuf-lite's MessageInfoFactory, as the copied GeneratedMessageInfoFactory in CacheHelper
// implements it: only the members it overrides.
package unnamed;

public interface DrmMessageInfoProvider {
    boolean supportsType(Class<?> messageType);

    RawMessageInfo getMessageInfo(Class<?> messageType);
}
