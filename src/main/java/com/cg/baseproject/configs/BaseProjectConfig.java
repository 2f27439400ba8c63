package com.cg.baseproject.configs;

/**
 * 工程配置基类，AppConfig 继承它
 */
public class BaseProjectConfig {
}
