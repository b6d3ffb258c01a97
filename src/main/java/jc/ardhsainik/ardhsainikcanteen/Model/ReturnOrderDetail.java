package jc.ardhsainik.ardhsainikcanteen.Model;

/**
 * The return request an order detail screen keeps; the reply is read from ReturnOrderResponse.
 */
public class ReturnOrderDetail {
}
