package pool;

public class SynchronizedPool<T> extends ObjectPool {
    public final Object mLock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize, 0);
    }


    @Override
    public T acquire() {
        synchronized (mLock) {
            return (T) super.acquire();
        }
    }

    @Override
    public boolean release(Object element) {
        synchronized (mLock) {
            return super.release(element);
        }
    }
}
