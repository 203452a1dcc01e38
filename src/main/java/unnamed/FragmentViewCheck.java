package unnamed;

/** Throws if a non-null value is observed while the fragment's view has not been created. */
public final class FragmentViewCheck implements ValueObserver {

    public final BaseFragment fragment;

    public FragmentViewCheck(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        NullableValue lifecycleCreated = (NullableValue) value;
        // Only a non-null value triggers the check; null passes silently.
        if (lifecycleCreated != null) {
            BaseFragment lifecycle = this.fragment;
            // viewPending set means onCreateView has not yet produced a view.
            if (lifecycle.viewPending) {
                throw new IllegalStateException("Fragment " + lifecycle + " did not return a View from onCreateView() or this was called before onCreateView().");
            }
        }
    }
}
