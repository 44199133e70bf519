/*
 * NotificationSettings holds a badge count, two vibrate switches and an optional sound stored as a
 * Place, and converts them to and from JSON after the BaseModel fields. The sound is the only
 * optional part: fromJson builds it only when the "b" object is present, and serialize writes it
 * only when it is set.
 */
package evbevik.bookface.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;

public class NotificationSettings extends BaseModel
{
	/**
	 * These defaults apply to objects built in code. fromJson overwrites every field except sound
	 * with the values the parser returns.
	 */
	private int		badgeCount			= 0;
	private boolean	vibrateWhenBackground	= true;
	private boolean	vibrateForPush		= true;
	private Place	sound;

	@Override
	public JsonSerializable fromJson(CommandParser cp)
	{
		super.fromJson(cp);
		vibrateForPush = cp.getBoolean("vfp");
		vibrateWhenBackground = cp.getBoolean("vrbp");
		badgeCount = cp.getInt("bi");
		CommandParser cp_sound = cp.getObject("b");
		if (cp_sound != null)
			sound = (Place) (new Place().fromJson(cp_sound));

		return this;
	}

	@Override
	public CommandParser serialize()
	{
		CommandParser cp = super.serialize();

		cp.put("vfp", vibrateForPush);
		cp.put("vrbp", vibrateWhenBackground);
		cp.put("bi", badgeCount);
		if (sound != null)
			cp.put("b", sound.serialize());
		return cp;
	}

	public void setBadgeCount(int count)
	{
		badgeCount = count;
	}

	public void setVibrateWhenBackground(boolean vrb)
	{
		vibrateWhenBackground = vrb;
	}

	public void setSound(Place sound)
	{
		this.sound = sound;
	}

	public void setVibrateForPush(boolean vpsh)
	{
		vibrateForPush = vpsh;
	}

	public int getBadgeCount()
	{
		return badgeCount;
	}

	public Place getSound()
	{
		return sound;
	}

	public boolean isVibrateWhenBackground()
	{
		return vibrateWhenBackground;
	}

	public boolean isVibrateForPush()
	{
		return vibrateForPush;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality compares only the badge count and the two vibrate flags. The sound and the
		// BaseModel fields are not compared, so two settings with different sounds count as equal.
		return obj != null && obj instanceof NotificationSettings
					&& ((NotificationSettings) obj).getBadgeCount() == getBadgeCount()
					&& ((NotificationSettings) obj).isVibrateForPush() == isVibrateForPush()
					&& ((NotificationSettings) obj).isVibrateWhenBackground() == isVibrateWhenBackground();
	}
}
