// Stand-in for the Matisse picker's com.zhihu.matisse.engine.ImageEngine: how Matisse's grid screen
// loads thumbnails (implemented by the app's Glide4Engine). The system picker that stands in for
// that screen loads its own, so there is nothing to implement.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
