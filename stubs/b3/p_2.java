// Stands in for Play services' Task: completes once, with a result or an exception, then runs its listeners.
package b3;

import java.util.ArrayList;

public final class p_2 {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final ArrayList<d_2> listeners = new ArrayList<>();

    public boolean i() {
        return complete && exception == null;
    }

    public Exception f() {
        return exception;
    }

    public Object g() {
        return result;
    }

    public p_2 a(d_2 listener) {
        if (complete) {
            listener.p(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public p_2 d(Object value) {
        result = value;
        return complete();
    }

    public p_2 e(Exception failure) {
        exception = failure;
        return complete();
    }

    private p_2 complete() {
        complete = true;
        for (d_2 listener : listeners) {
            listener.p(this);
        }
        listeners.clear();
        return this;
    }
}
