package com.belvivia.earth.android.work.moudle;

/**
 * A command to the 3D viewer page, sent as JSON: id names the action, data and code go with it.
 */
public class JSResult {
    private String id;
    private Object data;
    private String code;

    public static class Builder {
        private final JSResult result = new JSResult();

        public Builder setId(String id) {
            result.id = id;
            return this;
        }

        public Builder setData(Object data) {
            result.data = data;
            return this;
        }

        public Builder setCode(String code) {
            result.code = code;
            return this;
        }

        public JSResult build() {
            return result;
        }
    }
}
