package com.renteto.hs.laowu.common;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 使用 Glide 4 加载图片
 */
public class Glide4Engine implements ImageEngine {
}
