// Stand-in for androidx activity's ActivityResultCallback as the decompiled code implements it (untyped).
package unnamed;

public interface ActivityResultHandler {
    void onActivityResult(Object result);
}
