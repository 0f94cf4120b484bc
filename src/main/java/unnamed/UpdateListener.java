package unnamed;

/**
 * 升级检查的监听
 */
public interface UpdateListener {
}
