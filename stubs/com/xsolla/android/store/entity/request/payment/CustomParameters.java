// Stand-in for Xsolla Store's custom order parameters: string, number or boolean values by name.
package com.xsolla.android.store.entity.request.payment;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomParameters {
    private final Map<java.lang.String, Value> _params;

    private CustomParameters(Map<java.lang.String, Value> params) {
        _params = params;
    }

    public abstract static class Value {
        public static class String extends Value {
            private final java.lang.String value;

            public String(java.lang.String value) {
                this.value = value;
            }
        }

        public static class Number extends Value {
            private final java.lang.Number value;

            public Number(java.lang.Number value) {
                this.value = value;
            }
        }

        public static class Boolean extends Value {
            private final boolean value;

            public Boolean(boolean value) {
                this.value = value;
            }
        }
    }

    public static class Builder {
        private final Map<java.lang.String, Value> _params = new LinkedHashMap<>();

        public Builder addParam(java.lang.String name, Value value) {
            _params.put(name, value);
            return this;
        }

        public CustomParameters build() {
            return new CustomParameters(_params);
        }
    }
}
