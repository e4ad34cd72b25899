/*
 * Label that counts its displayed integer towards a target over several frames and calls
 * onTargetReached, empty here, when it arrives.
 */
package com.galtara.blockpuzzle.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CounterLabel extends Label
{

    public CounterLabel(int initialValue, Label.LabelStyle style)
    {
        super("" + initialValue, style);
        value = target = initialValue;
    }

    public void setTarget(int newTarget)
    {
        target = newTarget;
        targetSet = true;
    }

    private int getDisplayedValue()
    {
        // Rounding up lets the display reach the target even though value only approaches it; for
        // example, 99.2 shows as 100.
        return (int)Math.ceil(value);
    }

    public void onTargetReached()
    {
    }

    // Moves the shown number a tenth of the way towards the target each frame
    @Override
    public void act(float delta)
    {
        int previous = getDisplayedValue();
        // Going from 0 towards 100, the value runs 10, 19, 27.1 and so on; a lower target is taken
        // in one step, because min picks it.
        value = Math.min(value + (target - value) / 10D, target);
        if (previous != getDisplayedValue())
        {
            setText("" + getDisplayedValue());
        }
        if (previous != target && getDisplayedValue() == target)
        {
            onTargetReached();
        }
        super.act(delta);
    }

    int target;
    double value;
    boolean targetSet;
}
