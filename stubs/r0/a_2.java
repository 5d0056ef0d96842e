// Stands in for Flutter's method call: a method name and its map of arguments.
package r0;

import java.util.Map;

public final class a_2 {
    public final Object e;
    private final Map<String, Object> arguments;

    public a_2(String method, Map<String, Object> arguments) {
        this.e = method;
        this.arguments = arguments;
    }

    public Object g(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
