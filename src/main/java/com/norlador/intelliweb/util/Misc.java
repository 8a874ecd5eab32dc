/*
 * Static helpers that load classes, create instances, read public constants and, above all,
 * dispatch a named step on an action object loaded by class name. Both invokeMethod variants take
 * the same route: resolve the class, get an instance, then call one of three things. The name
 * beforeInit calls beforeInit with a request and response; init calls init with an InitContext;
 * any other name is called reflectively with a single IActionContext argument. Before init or a
 * business method runs, the context's MessageHelper is handed to the action. A failure is logged
 * and, when a helper is known, normally written into it before being thrown again. The
 * request-taking variant reuses one action instance per request, so its steps share the action's
 * state.
 */
package com.norlador.intelliweb.util;

import com.norlador.intelliweb.action.AbstractBaseAction;
import com.norlador.intelliweb.action.ActionContext;
import com.norlador.intelliweb.action.IActionContext;
import com.norlador.intelliweb.action.InitContext;
import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.dataengine.DataEngineException;
import com.norlador.intelliweb.dataengine.MessageHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Miscellaneous tool box
 */
public class Misc {
    private final static Log logger = Log.getLogger(Misc.class);


    /**
     * Load a specified class and return it.
     */
    public static Object clazzLoad(String clazzName){
        Object clazz=null;
        try{
            // Returns the Class object itself, not an instance, and Class.forName also runs the
            // class's static initializers.
            clazz=Class.forName(clazzName);
        }catch (ClassNotFoundException ex){
            String msg=UtilMessage.getMessage("e_util_0001", new Object[]{clazzName});
            logger.logError(msg);
            ex.printStackTrace();
            // Only a missing class is converted: the e_util_0001 text naming it is logged and
            // thrown as DataEngineException, which needs no throws clause here.
            throw new DataEngineException(msg);
        }
        return clazz;
    }

    /**
     * Uses the public no-argument constructor. An abstract class, an interface or a class without
     * such a constructor gives the e_util_0004 text; an inaccessible constructor gives a fixed
     * text; both are thrown as DataEngineException.
     */
    public static Object newInstance(Class clazz){      
        Object c=null;
        try {
            c=clazz.newInstance();            
        } catch (InstantiationException e) {
            String msg=UtilMessage.getMessage("e_util_0004", new Object[]{clazz});
            logger.logError(msg);
            e.printStackTrace();
            throw new DataEngineException(msg);
        }catch(IllegalAccessException ex){
            String msg="IllegalAccess error";
            logger.logError(msg);
            ex.printStackTrace();
            throw new DataEngineException(msg);
        }
        return c;
    }

    /**
     * Invoke a specified method in a specified class.
     */
    public static Object invokeMethod(HttpServletRequest request,String bizClass, String method, Object[] args)
                throws DataEngineException, InvocationTargetException{
        // result is never reassigned, so a successful call returns null and a business method's
        // own return value is dropped.
        Object result=null;

		Object _action;
		// msgHelper is read only in the init and business-method branches, so failures in class
		// lookup, instantiation or beforeInit are logged and thrown but recorded in no helper.
		MessageHelper msgHelper=null;

		try{            
	        logger.logDebug("bizClass=["+bizClass+"],method=["+method+"]");
			// action instances are cached per request
			if(request.getAttribute("_INTELLIWEB_ACTION_"+bizClass)==null){
				// On a miss the action is created and stored under this attribute. Later calls for
				// the same bizClass in the same request skip Class.forName and newInstance, so
				// beforeInit, init and the business method see one object.
				_action=Class.forName(bizClass).newInstance();
				request.setAttribute("_INTELLIWEB_ACTION_"+bizClass,_action);
			}else{
				_action=request.getAttribute("_INTELLIWEB_ACTION_"+bizClass);
			}  
			
			// Every route casts the instance to AbstractBaseAction, and beforeInit expects args[0]
			// to be the request and args[1] the response.
			if(method.equals("beforeInit")){
				((AbstractBaseAction)_action).beforeInit((HttpServletRequest)args[0],(HttpServletResponse)args[1]);
			}else if(method.equals("init")){
				AbstractBaseAction aba=(AbstractBaseAction)_action;
				InitContext ic=(InitContext)args[0];
				msgHelper = ic.getMessageHelper();
				((AbstractBaseAction)_action).setMessageHelper(msgHelper);
				aba.init(ic);
			}else{
	            // invoke Action business method (ie: save, query, search...)
				ActionContext actionContext=(ActionContext)args[0];
				AbstractBaseAction aba=(AbstractBaseAction)_action;
				msgHelper = actionContext.getMessageHelper();
				((AbstractBaseAction)_action).setMessageHelper(msgHelper);
		        // getMethod needs a public method with exactly one IActionContext parameter,
		        // declared or inherited; one declared with ActionContext is not matched and ends
		        // in the e_util_0005 text.
		        Class[] parameterTypes = {IActionContext.class};
		        // The whole args array is passed, so it must hold exactly one element. Exceptions
		        // from the business method arrive wrapped in InvocationTargetException, unlike
		        // those from the direct beforeInit and init calls.
		        _action.getClass().getMethod(method,parameterTypes).invoke(_action,args);
			}
		}catch (ClassNotFoundException e) {
            // Each reflection failure follows one pattern: UtilMessage.getErrorMessage builds a
            // text with request details, which is logged, put into the helper with a false result
            // when a helper exists, and thrown as DataEngineException carrying the caught
            // exception's cause.
            String errorMsg=UtilMessage.getErrorMessage(UtilMessage.getMessage("e_util_0001", new Object[]{bizClass}),e,request);
            logger.logError(errorMsg);
            e.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,e.getCause());
        } catch (InstantiationException e) {
            String errorMsg=UtilMessage.getErrorMessage(UtilMessage.getMessage("e_util_0004", new Object[]{bizClass}),e,request);
            logger.logError(errorMsg);
            e.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,e.getCause());
        }catch(IllegalAccessException ex){
            String errorMsg=UtilMessage.getErrorMessage("["+bizClass+"] IllegalAccess error",ex,request);
            logger.logError(errorMsg);
            ex.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,ex.getCause());
        }catch(SecurityException ex){
            String errorMsg=UtilMessage.getErrorMessage("["+bizClass+"] SecurityException",ex,request);
            logger.logError(errorMsg);
            ex.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,ex.getCause());
        }catch(NoSuchMethodException ex){
            String errorMsg=UtilMessage.getErrorMessage(UtilMessage.getMessage("e_util_0005", new Object[]{bizClass,method}),ex,request);
            logger.logError(errorMsg);
            ex.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,ex.getCause());
        }catch(IllegalArgumentException ex){
            String errorMsg=UtilMessage.getErrorMessage("["+bizClass+"] IllegalArgumentException",ex,request);
            logger.logError(errorMsg);
            ex.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,ex.getCause());
        }catch(InvocationTargetException ex){
        	// The wrapper is rethrown unchanged, so the caller can still reach the business
        	// method's exception through getTargetException.
        	ex.printStackTrace();
        	String errorMsg=UtilMessage.getErrorMessage("InvocationTargetException:Call class=["+bizClass+"],method=["+method+"]",ex,request);
        	logger.logError(errorMsg);
        	if(msgHelper!=null){
        		msgHelper.setErrorMessage(errorMsg);
        		msgHelper.setResult(false);
        	}
        	throw ex;	//业务类调用错误
        }catch(Exception ex){
        	// Catches the rest: a ClassCastException from a wrong action or context type, a
        	// too-short args array, or any other runtime exception thrown directly by beforeInit
        	// or init. These are wrapped as DataEngineException.
        	ex.printStackTrace();
        	String errorMsg=UtilMessage.getErrorMessage("Exception:Call class=["+bizClass+"],method=["+method+"]",ex,request);
        	logger.logError(errorMsg);
        	if(msgHelper!=null){
        		msgHelper.setErrorMessage(errorMsg);
        		msgHelper.setResult(false);
        	}
        	throw new DataEngineException(errorMsg,ex.getCause());
        }

        logger.logDebug("bizClass....end!");
        return result;
    }
    /**
     * Invoke a specified method in a specified class.
     */
    public static Object invokeMethod(String bizClass, String method, Object[] args)
                throws DataEngineException, InvocationTargetException{

        // Unlike the request-based overload, each call creates a fresh action, so state set in
        // beforeInit or init does not reach a later business-method call.
        Object result=null;
        Class clazz=null;
        Object _action=null;
        MessageHelper msgHelper = null;
		// request is filled from args or the context only after loading and instantiation, so
		// failures in those steps pass a null request to UtilMessage.getErrorMessage.
		HttpServletRequest request = null;
        try{
        	logger.logDebug("bizClass=["+bizClass+"],method=["+method+"]");
			clazz=Class.forName(bizClass);
			_action=clazz.newInstance();
			if(method.equals("beforeInit")){
				AbstractBaseAction aba=(AbstractBaseAction)_action;
				// The request is captured before beforeInit runs so its failures are reported with
				// request details, though msgHelper stays null on this route.
				request = (HttpServletRequest)args[0];
				HttpServletResponse response = (HttpServletResponse)args[1];
				aba.beforeInit((HttpServletRequest)args[0],(HttpServletResponse)args[1]);
			}else if(method.equals("init")){
				AbstractBaseAction aba=(AbstractBaseAction)_action;
				InitContext ic=(InitContext)args[0];
				msgHelper = ic.getMessageHelper();
				request = ic.getRequest();
				((AbstractBaseAction)_action).setMessageHelper(msgHelper);
				aba.init(ic);
			}else{
	            // invoke Action business method (ie: save, query, search...)
				ActionContext actionContext=(ActionContext)args[0];
				AbstractBaseAction aba=(AbstractBaseAction)_action;
				msgHelper = actionContext.getMessageHelper();
				request = actionContext.getRequest();
				((AbstractBaseAction)_action).setMessageHelper(msgHelper);
		        Class[] parameterTypes = {IActionContext.class};
		        clazz.getMethod(method,parameterTypes).invoke(_action,args);
			}            			
        }catch (ClassNotFoundException e) {
            String errorMsg=UtilMessage.getErrorMessage(UtilMessage.getMessage("e_util_0001", new Object[]{bizClass}),e,request);
            logger.logError(errorMsg);
            e.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,e.getCause());
        } catch (InstantiationException e) {
            String errorMsg=UtilMessage.getErrorMessage(UtilMessage.getMessage("e_util_0004", new Object[]{bizClass}),e,request);
            logger.logError(errorMsg);
            e.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,e.getCause());
        }catch(IllegalAccessException ex){
            String errorMsg=UtilMessage.getErrorMessage("["+bizClass+"] IllegalAccess error",ex,request);
            logger.logError(errorMsg);
            ex.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,ex.getCause());
        }catch(SecurityException ex){
            String errorMsg=UtilMessage.getErrorMessage("["+bizClass+"] SecurityException",ex,request);
            logger.logError(errorMsg);
            ex.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,ex.getCause());
        }catch(NoSuchMethodException ex){
            String errorMsg=UtilMessage.getErrorMessage(UtilMessage.getMessage("e_util_0005", new Object[]{bizClass,method}),ex,request);
            logger.logError(errorMsg);
            ex.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,ex.getCause());
        }catch(IllegalArgumentException ex){
            String errorMsg=UtilMessage.getErrorMessage("["+bizClass+"] IllegalArgumentException",ex,request);
            logger.logError(errorMsg);
            ex.printStackTrace();
            if(msgHelper!=null){
                msgHelper.setErrorMessage(errorMsg);
                msgHelper.setResult(false);
            }
            throw new DataEngineException(errorMsg,ex.getCause());
        }catch(InvocationTargetException ex){
        	ex.printStackTrace();
        	// The text is built from the target exception, not the wrapper, so it describes the
        	// business method's own failure.
        	String errorMsg=UtilMessage.getErrorMessage("InvocationTargetException:Call class=["+bizClass+"],method=["+method+"]",ex.getTargetException(),request);
        	logger.logError(errorMsg);
        	// an error that the nested call (dispatch -> business method) already reported is kept
        	if(msgHelper!=null && msgHelper.getMessageType()!=2){
        		msgHelper.setErrorMessage(errorMsg);
        		msgHelper.setResult(false);
        	}
        	throw ex;	//业务类调用错误
        }catch(Exception ex){
        	ex.printStackTrace();
        	String errorMsg=UtilMessage.getErrorMessage("Exception:Call class=["+bizClass+"],method=["+method+"]",ex,request);
        	logger.logError(errorMsg);
        	if(msgHelper!=null){
        		msgHelper.setErrorMessage(errorMsg);
        		msgHelper.setResult(false);
        	}
        	throw new DataEngineException(errorMsg,ex.getCause());
        }
        logger.logDebug("bizClass....end!");
        return result;
    }

    /**
     * Return a value of specified field member in specified class
     */
    public static Object getClassFieldValue(String clazzName, String fieldName){
        Object result=null;

        Class clazz=null;

        try {
            // getField finds only public fields, inherited ones included; any other name gives
            // NoSuchFieldException, logged with e_util_0002.
            clazz = Class.forName(clazzName);

            Field field = clazz.getField(fieldName);
            // The modifiers must equal public static final exactly. A public static final int
            // gives 1|8|16 = 25 and passes; a public static non-final field gives 9 and is refused
            // with e_util_0003.
            if (field.getModifiers() == (Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL)) {
                // For a static field Field.get ignores its argument; primitive constants come back
                // boxed.
                result=field.get(field.getName());
            }else{
                result=null;
                logger.logError(UtilMessage.getMessage("e_util_0003", new Object[]{fieldName}));
            }
        } catch (ClassNotFoundException e) {
            result=null;
            logger.logError(UtilMessage.getMessage("e_util_0001", new Object[]{clazzName}));
            e.printStackTrace();
        } catch (NoSuchFieldException ne) {
            result=null;
            logger.logError(UtilMessage.getMessage("e_util_0002", new Object[]{fieldName}));
            ne.printStackTrace();
        }
        catch(IllegalArgumentException ae){
            result=null;
            logger.logError(UtilMessage.getMessage("e_util_0003", new Object[]{fieldName}));
            ae.printStackTrace();
        }
        catch(IllegalAccessException ie){
            result=null;
            logger.logError(UtilMessage.getMessage("e_util_0003", new Object[]{fieldName}));
            ie.printStackTrace();
        }
        // No exception leaves this method, so null stands both for every failure and for a
        // constant whose value is null.
        return result;
    }
}
