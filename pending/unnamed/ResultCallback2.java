package unnamed;

public interface ResultCallback2 {
  void onResult(CallbackSource view, CallbackResult fadeMode);
}
