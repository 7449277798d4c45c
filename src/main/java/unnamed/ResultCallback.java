package unnamed;

/**
 * 服务请求结果处理回调接口
 */
public interface ResultCallback {
	/**
	 * 服务请求成功
	 * 
	 * @param result 返回请求结果
	 */
	public void onSuccess(RequestResult result);
	/**
	 * 服务请求失败
	 * 
	 * @param code 错误码
	 * @param msg 错误提示
	 */
	public void onError(int code, String msg);

    /**
     * 服务请求响应（无论成功或失败）
     *
     * @param result 返回请求结果
     * @param success 是否成功
     */
    public void onResult(RequestResult result, boolean success);
}
