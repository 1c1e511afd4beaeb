/*
 * Holds a count that starts at one, grows by one on each increment and goes back to one on reset.
 */
package com.baidu.motusns.list;

public class Counter {
    private int count;
    private final int capacity;

    public Counter(int capacity) {
        this.count = 1;
        this.capacity = capacity;
    }

    public int getCount() {
        return count;
    }

    public void increment(int pageSize) {
        count++;
    }

    public void reset() {
        count = 1;
    }
}
