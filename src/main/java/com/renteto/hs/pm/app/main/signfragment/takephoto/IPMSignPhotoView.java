/*
 * Lets the presenter report a successful sign-in back to the screen.
 */
package com.renteto.hs.pm.app.main.signfragment.takephoto;

import com.cg.baseproject.base.BaseView;

interface IPMSignPhotoView extends BaseView {

    void signResult();
}
