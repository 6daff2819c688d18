// Stand-in for the iTrac web service's client and server: the service's one called operation.
package itracpackage;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SOAPWebServiceInterface extends Remote {
	
	String iTrac_WSI_GetIssue(String input) throws RemoteException;
	
}
