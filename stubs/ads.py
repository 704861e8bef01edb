"""Stand-in for the display-ad server (com/callara/displaysdk) and its remote config, and for the consent
(CMP) server the app's consent page and com/norrivio/cmp read. Ads ('ads', port 18088): GET
/api/config/<version>/<siteId> answers data/ads/config-<siteId>.json, else data/ads/config.json (its
adCallBaseURL points back here);
POST /ac?siteid&pgid&fmtid... answers the first ad of data/ads/ads.json whose siteid/pgid/fmtid match the
request, else an empty body (no ad); other GETs are tracking pixels (200, counted); POSTs elsewhere are remote
logs (200). Consent ('consent', port 18089): GET /configs/<siteId>/default answers data/consent/configs.json
[siteId]; other paths serve the files of data/consent/ (the consent page and its script)."""
import os
from common import Backend, Reply, reply_json, not_found


class Ads(Backend):
    name = 'ads'

    def __init__(self, data_root):
        Backend.__init__(self, data_root)
        self.pixels = []

    def config(self, req, version, site):
        cfg = self.load('config-%s.json' % site) if site.isdigit() else None  # a site's own config first
        cfg = cfg if cfg is not None else self.load('config.json')
        return reply_json(cfg) if cfg is not None else not_found('no config for site ' + site)

    def ad_call(self, req):
        q = req.query
        for entry in self.load('ads.json', []):
            if all(str(entry[k]) == q.get(k) for k in ('siteid', 'pgid', 'fmtid') if k in entry):
                return reply_json({k: v for k, v in entry.items() if k not in ('siteid', 'pgid', 'fmtid')})
        return Reply(204, b'')

    def pixel(self, req):
        self.pixels.append(req.path)
        return Reply(200, b'', 'text/plain')

    routes = [('GET', r'/api/config/([^/]+)/([^/]+)$', config), ('POST', r'/ac$', ad_call),
              ('GET', r'', pixel), ('POST', r'', pixel)]


class Consent(Backend):
    name = 'consent'

    def config(self, req, site):
        c = self.load('configs.json', {}).get(site)
        return reply_json(c) if c is not None else not_found('no consent config for ' + site)

    def static(self, req):
        rel = req.path.strip('/') or 'index.html'
        p = os.path.normpath(self.file(rel))
        if not p.startswith(os.path.normpath(self.dir)) or not os.path.isfile(p):
            return not_found(rel)
        ctype = {'.js': 'application/javascript', '.html': 'text/html', '.json': 'application/json'}.get(
            os.path.splitext(p)[1], 'application/octet-stream')
        return Reply(200, open(p, 'rb').read(), ctype)

    routes = [('GET', r'/configs/([^/]+)/default$', config), ('GET', r'', static)]
