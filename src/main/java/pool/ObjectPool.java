package pool;

import android.view.ViewGroup;

import java.text.DecimalFormat;

import formatter.Pool;

public class ObjectPool implements Pool {
    public Object items;
    public int size;

    public ObjectPool(ViewGroup view) {
        super();
        this.items = view;
    }

    // Mode 2 sets up a number format with the given decimal count; any other mode creates a pool of that capacity.
    public ObjectPool(int count, int mode) {
        if (mode != 2) {
            if (count <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            } else {
                this.items = new Object[count];
                return;
            }
        } else {
            setDecimals(count);
            return;
        }
    }

    public boolean release(Object instance) {
        boolean found;
        boolean add;
        int index;
        for (found = false, index = 0; index < this.size; ++index) {
            if (((Object[]) this.items)[index] != instance) {
            } else {
                found = true;
                break;
            }
        }

        if (found) {
            throw new IllegalStateException("Already in the pool!");
        } else {
            if (this.size >= ((Object[]) this.items).length) {
                add = false;
            } else {
                ((Object[]) this.items)[this.size] = instance;
                ++this.size;
                add = true;
            }
            return add;
        }
    }

    public Object acquire() {
        Object result;
        if (this.size <= 0) {
            result = null;
        } else {
            result = ((Object[]) this.items)[this.size - 1];
            ((Object[]) this.items)[this.size - 1] = null;
            --this.size;
        }

        return result;
    }

    public void setDecimals(int newValue) {
        this.size = newValue;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < newValue; i++) {
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }
        DecimalFormat formatter = new DecimalFormat("###,###,###,##0" + buffer.toString());
        items = formatter;
    }
}
