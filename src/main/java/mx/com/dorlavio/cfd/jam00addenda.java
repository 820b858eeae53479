/*
 * Abstract base for addenda nodes: node model plus shared constants.
 */
package mx.com.dorlavio.cfd;

public abstract class jam00addenda extends jam01modelo implements jam03acceso {

	public jam00addenda(jamcfd argCFD) {
		super(argCFD);
	}

}
