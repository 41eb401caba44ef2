// Stand-in for the app's backend server: a business error answered as BaseResult
// {"error": code, "desc": desc, "data": ""} with HTTP 200, as BaseActivity.handleError expects.
package backend;

final class ApiError extends Exception {
    final int code;

    ApiError(int code, String desc) {
        super(desc);
        this.code = code;
    }
}
