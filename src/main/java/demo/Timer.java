/*
 * The Timer reference type: its newTrigger operation joined with those of a CORBA object.
 */
package demo;

import org.omg.CORBA.portable.IDLEntity;

public interface Timer extends TimerOperations, org.omg.CORBA.Object, IDLEntity
{
}
