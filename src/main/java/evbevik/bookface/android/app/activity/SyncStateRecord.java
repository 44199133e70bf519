package evbevik.bookface.android.app.activity;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;

/**
 * Persisted sync counters for a record; each field maps to a short JSON key that fromJson and
 * toJson must keep in step.
 */
public class SyncStateRecord
  extends BaseModel
{
  private int count;
  private Date lastChangedTime;
  private int number;
  private int quantity;
  private int status;
  
  @Override
  public JsonSerializable fromJson(CommandParser paramJson)
  {
    super.fromJson(paramJson);
    // The status field is stored under key "f", not "s"; changing either side alone breaks
    // round-tripping.
    this.status = paramJson.getInt("f");
    this.count = paramJson.getInt("c");
    this.number = paramJson.getInt("n");
    this.lastChangedTime = paramJson.getDate("lct");
    this.quantity = paramJson.getInt("q");
    return this;
  }
  
  @Override
  public CommandParser serialize()
  {
    CommandParser localJson = super.serialize();
    localJson.put("f", Integer.valueOf(this.status));
    localJson.put("c", Integer.valueOf(this.count));
    localJson.put("n", Integer.valueOf(this.number));
    localJson.put("q", Integer.valueOf(this.quantity));
    // The timestamp is written last but read by the same "lct" key, so key order in the JSON does
    // not matter.
    localJson.put("lct", this.lastChangedTime);
    return localJson;
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  public int getNumber()
  {
    return this.number;
  }
  
  public int getQuantity()
  {
    return this.quantity;
  }
  
  public int getStatus()
  {
    return this.status;
  }

  // bgd: c = discussions, f = favourites, q = owners, n = notes
  public int getDiscussionCount()
  {
    return this.count;
  }
  
  public int getWatchCount()
  {
    return this.status;
  }
  
  public int getOwnerCount()
  {
    return this.quantity;
  }
  
  public int getNoteCount()
  {
    return this.number;
  }
}
