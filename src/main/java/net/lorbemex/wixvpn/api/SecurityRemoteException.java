/*
 * A RemoteException subtype that adds no members beyond a fixed serialization version.
 */
package net.lorbemex.wixvpn.api;

import android.os.RemoteException;

public class SecurityRemoteException extends RemoteException
{
    private static final long serialVersionUID = 1L;


}
