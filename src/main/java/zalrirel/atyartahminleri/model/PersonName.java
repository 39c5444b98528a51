/*
 * Holds one name string, returned by both getName and toString, with no way to change it after
 * construction.
 */
package zalrirel.atyartahminleri.model;

/**
 * Holds a name shown by NameAdapter.
 */
public class PersonName
{
    private String name;


    public PersonName(String name)
    {
        this.name = name;
    }


    public String getName()
    {
        return name;
    }


    @Override
    public String toString()
    {
        return name;
    }
}
