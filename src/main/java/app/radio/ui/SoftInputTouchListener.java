package app.radio.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class SoftInputTouchListener implements View.OnTouchListener {
    public final SearchFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.showSuggestions();
        // Shows suggestions and always asks for the keyboard. Returning false lets the touch still
        // reach the view.
        fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return false;
    }

    public SoftInputTouchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
