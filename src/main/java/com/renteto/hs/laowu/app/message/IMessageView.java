/*
 * View contract for the message screen; it adds nothing to BaseView.
 */
package com.renteto.hs.laowu.app.message;

import com.cg.baseproject.base.BaseView;

public interface IMessageView extends BaseView{
}
