package app.radio.ui;

import android.view.MotionEvent;
import android.view.View;

public final class SoftInputTouchListener implements View.OnTouchListener {
    public final SearchFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SearchFragment fragment = this.fragment;
        fragment.showSuggestions();
        // Shows suggestions and asks for the keyboard; 5 is SOFT_INPUT_STATE_VISIBLE. Returning
        // false lets the touch still reach the view.
        fragment.getActivity().getWindow().setSoftInputMode(5);
        return false;
    }

    public SoftInputTouchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
