package com.fenvanix.mobile;

/**
 * 构建配置 / build configuration
 */
public interface AppBuildConfig {
    /**
     * Interface fields are implicitly static final, so callers compile this value in directly.
     */
    boolean DEBUG = true; //是否为调试环境
	
}
