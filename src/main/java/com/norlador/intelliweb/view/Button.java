package com.norlador.intelliweb.view;

import com.norlador.intelliweb.common.Log;
import com.norlador.intelliweb.common.WebInfo;
import com.norlador.intelliweb.util.HTML;

import java.util.Map;

import org.jdom.Element;

public class Button extends AbstractVisibleControl {
	private static final Log logger = Log
			.getLogger(Button.class);
	
	protected String caption;

	protected String command;

	protected String menu;

	protected boolean down;

	protected boolean allowPushDown;

	protected String icon;

	protected String iconPlacement;

	public Button() {
		super();
	}

	public Button(Map params) {
		super(params);
	}

	public Button(Element element) {
		super(element);
	}

	@Override
	protected void init2() {
		super.init2();

		caption = super.getProperty("caption", "");
		menu = super.getProperty("menu", "");
		command = super.getProperty("command", "");
		down = super.getBooleanProperty("down", false);
		allowPushDown = super.getBooleanProperty("allowPushDown", false);
		icon = super.getProperty("icon", "");
		// Icon placement defaults to "left". getOutput checks it only when an icon is set.
		iconPlacement = super.getProperty("iconPlacement", "left");
	}

	@Override
	public String getControlType() {
		return "Button";
	}

	/**
	 * Return the button as a HTML string.
	 */
	@Override
	public String getOutput() {
		StringBuffer buf = new StringBuffer();

		buf.append("<button ").append(super.getStdProperties());
		buf.append(HTML.getAttribute("allowPushDown", allowPushDown, false));
		buf.append(HTML.getAttribute("down", down, false));
		buf.append(HTML.getAttribute("menu", menu, ""));
		buf.append(HTML.getAttribute("command", command, ""));
		buf.append(">");

		// A blank or null icon renders the caption alone, and iconPlacement is ignored.
		if (icon != null && icon.trim().length() > 0) {
			String contextPath = WebInfo.getInstance().getContextPath();
			// The icon path is appended to the context path, and every "//" is then replaced by
			// "/". Example: "/app" + "/img/a.gif" gives "/app//img/a.gif", which becomes
			// "/app/img/a.gif".
			String iconUrl = contextPath + icon;
			String iconTag = "<img src='" + iconUrl.replaceAll("//", "/")
					+ "' align='absmiddle' border='0'>";
			// The comparison ignores case and surrounding spaces. iconPlacement must be non-null
			// when an icon is set.
			String up = iconPlacement.trim().toLowerCase();

			if (up.equals("left")) {
				buf.append(iconTag).append("&nbsp;").append(caption);
			} else if (up.equals("top")) {
				buf.append(iconTag).append("<br>").append(caption);
			} else if (up.equals("right")) {
				buf.append(caption).append("&nbsp;").append(iconTag);
			} else {
				buf.append(caption).append("<br>").append(iconTag);
			}
		} else {
			buf.append(caption);
		}

		buf.append("</button>");
		// Logs the full button markup at debug level.
		logger.logDebug(buf);

		return buf.toString();
	}

	/**
	 * @return Returns the caption.
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @param caption
	 *            The caption to set.
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @return Returns the command.
	 */
	public String getCommand() {
		return command;
	}

	/**
	 * @param command
	 *            The command to set.
	 */
	public void setCommand(String command) {
		this.command = command;
	}

	/**
	 * @return Returns the menu.
	 */
	public String getMenu() {
		return menu;
	}

	/**
	 * @param menu
	 *            The menu to set.
	 */
	public void setMenu(String menu) {
		this.menu = menu;
	}

	/**
	 * @return Returns the down.
	 */
	public boolean isDown() {
		return down;
	}

	/**
	 * @param down
	 *            The down to set.
	 */
	public void setDown(boolean down) {
		this.down = down;
	}

	/**
	 * @return Returns the allowPushDown.
	 */
	public boolean isAllowPushDown() {
		return allowPushDown;
	}

	/**
	 * @param allowPushDown
	 *            The allowPushDown to set.
	 */
	public void setAllowPushDown(boolean allowPushDown) {
		this.allowPushDown = allowPushDown;
	}

	/**
	 * @return Returns the icon.
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @param icon
	 *            The icon to set.
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * @return Returns the iconPlacement.
	 */
	public String getIconPlacement() {
		return iconPlacement;
	}

	/**
	 * @param iconPlacement
	 *            The iconPlacement to set.
	 */
	public void setIconPlacement(String iconPlacement) {
		this.iconPlacement = iconPlacement;
	}
}
