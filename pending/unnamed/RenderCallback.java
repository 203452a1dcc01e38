package unnamed;

public interface RenderCallback {
   void onStateChanged(RenderState state);

   void onContentChanged(ContentData data, ContentSource source, ContentOptions options);
}
