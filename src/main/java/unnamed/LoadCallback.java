package unnamed;

/**
 * 统一的图片加载获取接口，使用回调机制
 */
public interface LoadCallback<T> {

	/**
	 * 异步加载完成后回调，result可能为null
	 */
	public void onResult(String url, T result);

}
