/*
 * The Callback reference type: its one operation joined with those of a CORBA object.
 */
package demo;

import org.omg.CORBA.portable.IDLEntity;

public interface Callback extends CallbackOperations, org.omg.CORBA.Object, IDLEntity
{
}
