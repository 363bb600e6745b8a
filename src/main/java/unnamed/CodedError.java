/*
 * Error type that adds no behaviour to BaseError. Each constructor passes its arguments straight
 * to the matching super constructor.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseError;

public class CodedError extends BaseError {

    public static final int DEFAULT_CODE = 0;

    public CodedError() {
        super();
    }

    public CodedError(int code) {
        super(code);
    }

    public CodedError(int code, String msg) {
        super(code, msg);
    }

}
