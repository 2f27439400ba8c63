/*
 * Presenter for the message screen, typed to IMessageView, adding no behavior to BasePresenter.
 */
package com.renteto.hs.laowu.app.message;

import com.renteto.hs.laowu.base.BasePresenter;

public class MessagePresenter extends BasePresenter<IMessageView> {
}
