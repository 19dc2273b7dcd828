/*
 * Reads summed inbound and outbound byte counts from JSON, adds them into a total, and formats all
 * three into strings with binary-scaled units. The formatting happens once, at construction, and
 * nothing changes afterwards, so the numbers and strings stay consistent.
 */
package com.telretra.netcloud.manager.model;

import java.util.Locale;

import org.json.JSONObject;

public class UsageData extends BaseDevice
{
	private static final String JSON_BYTES_IN_KEY = "bytes_in_sum";
	private static final String JSON_BYTES_OUT_KEY = "bytes_out_sum";

	private static String[] mUnitStrings = {"B", "KB", "MB", "GB", "TB"};

	private Long mBytesIn;
	private String mBytesInStr;
	private Long mBytesOut;
	private String mBytesOutStr;
	private Long mTotalBytes;
	private String mTotalBytesStr;

	public UsageData(JSONObject json)
	{
		mBytesIn = getJsonLong(json, JSON_BYTES_IN_KEY);
		mBytesOut = getJsonLong(json, JSON_BYTES_OUT_KEY);
		mTotalBytes = mBytesIn + mBytesOut;
		mBytesInStr = parseUsage(mBytesIn);
		mBytesOutStr = parseUsage(mBytesOut);
		mTotalBytesStr = parseUsage(mTotalBytes);
	}

	public UsageData()
	{
		mBytesIn = 0l;
		mBytesOut = 0l;
		mTotalBytes = 0l;
		// This is what parseUsage gives for zero.
		mBytesInStr = "0 B";
		mBytesOutStr = "0 B";
		mTotalBytesStr = "0 B";
	}

	public Long getBytesIn()
	{
		return mBytesIn;
	}

	public String getBytesInStr()
	{
		return mBytesInStr;
	}

	public Long getBytesOut()
	{
		return mBytesOut;
	}

	public String getBytesOutStr()
	{
		return mBytesOutStr;
	}

	public Long getTotalBytes()
	{
		return mTotalBytes;
	}

	public String getTotalBytesStr()
	{
		return mTotalBytesStr;
	}

	/**
	 * Divides by 1024 until the whole part falls below 1024. Integer division counts the steps and
	 * a double keeps the shown amount: 1536 gives "1.50 KB" and 512 gives "512 B". Locale.US keeps
	 * the decimal point a dot.
	 */
	public static String parseUsage(Long usage)
	{
		if (usage < 1024)
		{
			return String.format(Locale.US, "%d", usage) + " " + mUnitStrings[0];
		}
		else
		{
			double amount = usage;
			int i = 0;
			while (usage / 1024 > 0)
			{
				i++;
				usage = usage / 1024;
				amount /= 1024;
			}
			return String.format(Locale.US, "%.2f", amount) + " " + mUnitStrings[i];
		}

	}
}
