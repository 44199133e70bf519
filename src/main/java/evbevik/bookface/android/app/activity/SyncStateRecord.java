package evbevik.bookface.android.app.activity;

import evbevik.framework.data.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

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
  public JsonSerializable fromJson(e_2 paramJson)
  {
    super.fromJson(paramJson);
    // The status field is stored under key "f", not "s"; changing either side alone breaks
    // round-tripping.
    this.status = paramJson.f("f");
    this.count = paramJson.f("c");
    this.number = paramJson.f("n");
    this.lastChangedTime = paramJson.k("lct");
    this.quantity = paramJson.f("q");
    return this;
  }
  
  @Override
  public e_2 toJson()
  {
    e_2 localJson = super.toJson();
    localJson.a("f", Integer.valueOf(this.status));
    localJson.a("c", Integer.valueOf(this.count));
    localJson.a("n", Integer.valueOf(this.number));
    localJson.a("q", Integer.valueOf(this.quantity));
    // The timestamp is written last but read by the same "lct" key, so key order in the JSON does
    // not matter.
    localJson.a("lct", this.lastChangedTime);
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
}
