package com.norlador.intelliweb.action;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.dataengine.DataEngineException;
import com.norlador.intelliweb.dataengine.MessageHelper;
import com.norlador.intelliweb.util.Misc;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base class of the actions of a web system. <br>
 * The action cannot show message directly. It passes messages to its message helper<br>
 * by <font color=red>hintXxxxMessage</font>.<br>
 */
public abstract class AbstractBaseAction {
	/**
	 * Log
	 */
	public final static Log log = Log.getLogger(AbstractBaseAction.class);
	
	/**
	 * Every hint and status method writes through this helper, so setMessageHelper must be called
	 * first or those methods throw NullPointerException.
	 */
	private MessageHelper messageHelper;

	/**
	 * Set the messageHelper
	 * @param messageHelper the messageHelper to set
	 */
	public void setMessageHelper(MessageHelper messageHelper) {
		this.messageHelper = messageHelper;
	}
	
	/**
	 * Sets whether a message is hinted when the response is successful.
	 * 
	 * @param result
	 */
	public void hintMessageOnSuccess(boolean result) {
		messageHelper.setTextEnabled(result);
	}

	public void hintInfoMessage(String message) {
		messageHelper.setMessage(message);
	}

	public void hintWarnMessage(String message) {
		messageHelper.setInfoMessage(message);
	}

	public void hintErrorMessage(String message) {
		messageHelper.setErrorMessage(message);
	}

	public void setResponseStatus(boolean result) {
		messageHelper.setResult(result);
	}

	public void getResponseStatus() {
		messageHelper.getResult();
	}

	/**
	 * It is runing before the init method.
	 * 
	 * @param request
	 * @param response
	 */
	public void beforeInit(HttpServletRequest request, HttpServletResponse response) {
	}
	
	/**
	 * This method used to configure the action through the init context, e.g. by
	 * adding or removing command and dataset parameters.
	 */
	public void init(IInitContext initContext) {
	}
	
	/**
	 * 根据ACTIONCONTEXT中包含的信息调用对应的METHOD.
	 */
	public void dispatch(IActionContext ctx) throws DataEngineException, InvocationTargetException {
		// The context is passed as the single argument of the invoked method, so the target method
		// must take it as its only parameter.
		String actionClassName = ctx.getActionClassName();
		String methodName = ctx.getActionMethodName();
		// 调用对象的方法.
		Misc.invokeMethod(actionClassName, methodName, new Object[] { ctx });
	}
}
