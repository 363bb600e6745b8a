/*
 * Mutable holder for a result code, a message, an enabled flag and an array of ids. The fields are
 * set and read through plain accessors with no validation. Until they are set, the values are 0,
 * null, false and null.
 */
package unnamed;

public final class ParsedResult
{
    private int    code;

    private String message;

    private boolean enabled;

    private int[]  ids;

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getMessage()
    {
        return message;
    }

    public void setIds(int[] ids)
    {
        this.ids = ids;
    }

    public int[] getIds()
    {
        // Returns the stored array itself, so changes by the caller are visible here.
        return ids;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public int getCode()
    {
        return code;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setCode(int code)
    {
        this.code = code;
    }
}
