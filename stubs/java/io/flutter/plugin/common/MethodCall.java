// Stand-in for the Flutter embedding (io.flutter), which is not rebuilt here: a method call on a
// channel, with its name and arguments.
package io.flutter.plugin.common;

public final class MethodCall {

    public final String method;
    private final Object arguments;

    MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }
}
