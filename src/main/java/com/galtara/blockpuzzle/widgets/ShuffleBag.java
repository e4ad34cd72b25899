/*
 * Hands out items from its own copy of an array in random order without replacement: each draw
 * swaps its pick to the end of a shrinking live range, and reset reopens the whole range without
 * reshuffling.
 */
package com.galtara.blockpuzzle.widgets;

import com.badlogic.gdx.utils.Array;

public class ShuffleBag<T> {
    private Array<T> items;
    private int count;
    private T last;

    public ShuffleBag(Array<T> items) {
        setItems(items);
    }

    public void setItems(Array<T> items) {
        this.items = new Array<>(items);
        this.count = this.items.size;
        this.last = null;
    }

    // Picks a random remaining item, avoiding an immediate repeat, and moves it out of the remaining range
    public T draw() {
        // Empty bag, or every item drawn since the last reset, gives null.
        if (this.count < 1) return null;
        int i = (int) (Math.random() * this.count);
        T val = this.items.get(i);
        // Comparison is by reference and can only match after reset, since the previous pick
        // otherwise sits just past count; e.g. count 5, i 4 steps to 0, while with one item left
        // the step returns the same index.
        if (val == this.last) {
            i = (i + 1) % this.count;
            val = this.items.get(i);
        }

        this.items.set(i, this.items.get(this.count - 1));
        this.items.set(this.count - 1, val);
        this.count -= 1;
        this.last = val;
        return val;
    }

    public void reset() {
        this.count = this.items.size;
    }
}
