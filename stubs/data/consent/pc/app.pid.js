/* Stand-in consent page script: shows Accept / Reject and hands the choice to the app's AndroidBridge. */
(function () {
  function choose(ok) {
    var data = {norrivio_cmp: {ack: true, consent: ok}, tcString: ok ? 'CONSENT-ALL' : 'CONSENT-NONE', acString: ''};
    if (window.AndroidBridge) { window.AndroidBridge.storeData(JSON.stringify(data)); window.AndroidBridge.closePanel(); }
  }
  var box = document.createElement('div');
  box.innerHTML = '<p>Privacy settings</p><button id="acc">Accept</button> <button id="rej">Reject</button>';
  document.body.appendChild(box);
  document.getElementById('acc').onclick = function () { choose(true); };
  document.getElementById('rej').onclick = function () { choose(false); };
})();
