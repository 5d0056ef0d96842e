// Stands in for datatransport's batched log request.
package t1;

import java.util.List;

public final class m_2 {
    public final List<Object> a;

    public m_2(List<Object> requests) {
        a = requests;
    }
}
