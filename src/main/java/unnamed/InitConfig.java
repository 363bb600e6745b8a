package unnamed;

/**
 * 模块初始化时交给 ModuleProvider 的环境
 */
public class InitConfig {
}
