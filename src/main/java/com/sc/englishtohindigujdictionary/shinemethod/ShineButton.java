/*
 * A checkable image view whose star drawable follows its checked state. toggle and performClick
 * both go through setChecked, which stores the state and swaps between the platform's on and off
 * star images.
 */
package com.sc.englishtohindigujdictionary.shinemethod;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The favourite star: a checkable image button. A click flips its state before the click listener
 * runs, so the listener reads the new state.
 */
public class ShineButton extends AppCompatImageView implements Checkable {
    /**
     * Starts false, so the star is off until setChecked is called or the view is clicked.
     */
    private boolean checked;

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the star for the current state.
     */
    public void init(Activity activity) {
        // Reapplies the stored state so the image matches it.
        setChecked(checked);
    }

    @Override
    public boolean performClick() {
        // Flipping the state before super.performClick is what lets the click listener see the new
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
