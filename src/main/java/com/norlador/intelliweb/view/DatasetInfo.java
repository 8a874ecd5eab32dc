/*
 * Holds the settings for one dataset: its name, whether the client copy is always refreshed, and
 * the submit type. getOutput returns an empty string, so this control writes no markup of its own.
 */
package com.norlador.intelliweb.view;

import java.util.Map;

import org.jdom.Element;

public class DatasetInfo extends AbstractSubControl {

	protected String dataset;
	/**
	 * 是否总是刷新客户端的数据集。
	 */
	protected boolean alwaysRefreshClient;

	protected String submitType;

	public DatasetInfo() {
		super();
	}

	public DatasetInfo(final Map pProperties) {
		super(pProperties);
	}

	public DatasetInfo(final Element pElement) {
		super(pElement);
	}

	@Override
	protected void init() {
		super.init();
		dataset = super.getProperty("dataset", "");
		// The property key is alwayRefreshClient, without the s in the field name, so
		// configuration must use that spelling; it defaults to false.
		alwaysRefreshClient = super
				.getBooleanProperty("alwayRefreshClient", false);
		// submitType defaults to changes when the property is absent.
		submitType = super.getProperty("submitType", "changes");
	}

	@Override
	public String getControlType() {
		return "DatasetInfo";
	}

	@Override
	public String getOutput() {
		// The buffer is never filled, so the result is always empty.
		StringBuffer strBuf = new StringBuffer();
		return strBuf.toString();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the dataset
	 */
	public String getDataset() {
		return dataset;
	}

	/**
	 * @param dataset
	 *            the dataset to set
	 */
	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	/**
	 * @return the alwaysRefreshClient
	 */
	public boolean isAlwayRefreshClient() {
		return alwaysRefreshClient;
	}

	/**
	 * @param alwaysRefreshClient
	 *            the alwaysRefreshClient to set
	 */
	public void setAlwayRefreshClient(boolean alwaysRefreshClient) {
		this.alwaysRefreshClient = alwaysRefreshClient;
	}

	/**
	 * @return the submitType
	 */
	public String getSubmitType() {
		return submitType;
	}

	/**
	 * @param submitType
	 *            the submitType to set
	 */
	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}

}
// end of class
